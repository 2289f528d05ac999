/*
 * Stand-in for Play services' com.google.android.gms.common.api.Api, not the library itself: a
 * name for an API that a GoogleApiClient is built with. It carries nothing.
 */
package com.google.android.gms.common.api

class Api
