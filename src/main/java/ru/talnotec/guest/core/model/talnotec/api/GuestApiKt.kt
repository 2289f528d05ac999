@file:JvmName("GuestApiKt")

package ru.talnotec.guest.core.model.talnotec.api

import android.content.ContentResolver
import android.net.Uri
import java.io.FileNotFoundException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal val BaseResponse.isSuccess
    get() = resultCode == ResponseResult.SUCCESS

/**
 * Any code other than SUCCESS counts as failure, so this is always the opposite of isSuccess.
 */
internal val BaseResponse.isFail
    get() = resultCode != ResponseResult.SUCCESS

/**
 * Reads the file behind the uri into a multipart part named partName. The type is the one the
 * resolver gives, else "application/octet-stream"; the file name is the uri's last segment.
 */
internal fun prepareFilePart(contentResolver: ContentResolver, partName: String, uri: Uri): MultipartBody.Part {
    val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() }
        ?: throw FileNotFoundException(uri.toString())
    val type = (contentResolver.getType(uri) ?: "application/octet-stream").toMediaTypeOrNull()
    val fileName = uri.lastPathSegment ?: "file"
    return MultipartBody.Part.createFormData(partName, fileName, RequestBody.create(type, bytes))
}
