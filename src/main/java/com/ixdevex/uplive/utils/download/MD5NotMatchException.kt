package com.ixdevex.uplive.utils.download

/** A downloaded file whose md5 differs from the expected one. */
class MD5NotMatchException(message: String) : Exception(message)
