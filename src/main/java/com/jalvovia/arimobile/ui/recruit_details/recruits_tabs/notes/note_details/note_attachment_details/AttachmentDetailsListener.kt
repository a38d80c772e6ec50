/*
 * Holds an optional callback that receives an attachment's edited name and favorite flag.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details

class AttachmentDetailsListener {
  var attachmentChanged: ((name: String, favorite: Boolean) -> Unit)? = null
}
