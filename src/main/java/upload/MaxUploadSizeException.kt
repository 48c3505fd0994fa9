package upload

/** A file larger than the upload limit the server gave. */
class MaxUploadSizeException(message: String, val size: Long, val maxSize: Long) : Exception(message)
