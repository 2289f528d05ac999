package ru.talnotec.guest.core.model.talnotec.api

/**
 * Every answer of the guest server carries a result code; on failure resultInfo holds the text
 * the app reports. isSuccess and isFail (GuestApiKt) read the code.
 */
open class BaseResponse(
    var resultCode: ResponseResult = ResponseResult.SUCCESS,
    var resultInfo: String = ""
)
