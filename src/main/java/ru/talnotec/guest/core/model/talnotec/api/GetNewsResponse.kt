/*
 * Reply to GuestApi.getNews: one News item plus the inherited BaseResponse result code.
 */
package ru.talnotec.guest.core.model.talnotec.api

import ru.talnotec.guest.core.model.talnotec.entity.News

class GetNewsResponse(
    val news: News
) : BaseResponse()
