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
        fun from(mimeType: String): MediaFileType {
            // Checked first, so "application/pdf" maps to pdf rather than application.
            if (mimeType.toLowerCase().contains("pdf")) {
                return pdf
            }
            // A top-level part that no name matches, or an empty type, falls back to document.
            return MediaFileType.values().firstOrNull { it.name.toLowerCase() == mimeType.toLowerCase().split("/")[0] } ?: document
        }
    }
}
