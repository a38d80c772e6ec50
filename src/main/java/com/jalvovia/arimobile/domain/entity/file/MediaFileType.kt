package com.jalvovia.arimobile.domain.entity.file

enum class MediaFileType {
    application,
    audio,
    image,
    text,
    video,
    pdf,
    document;

    companion object {
        // Matches a MIME type by its top-level part, e.g. "image/png" -> image
        fun from(findValue: String): MediaFileType {
            // Checked first, so "application/pdf" maps to pdf rather than application.
            if (findValue.toLowerCase().contains("pdf")) {
                return pdf
            }
            // first throws NoSuchElementException when no name matches the top-level part.
            return MediaFileType.values().first { it.name.toLowerCase() == findValue.toLowerCase().split("/")[0] }
        }
    }
}
