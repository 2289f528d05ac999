@file:JvmName("GuestApiKt")

package ru.talnotec.guest.core.model.talnotec.api

internal val BaseResponse.isSuccess
    get() = resultCode == ResponseResult.SUCCESS

/**
 * Any code other than SUCCESS counts as failure, so this is always the opposite of isSuccess.
 */
internal val BaseResponse.isFail
    get() = resultCode != ResponseResult.SUCCESS
