package ru.talnotec.guest.presentation.order.model

/**
 * A service request to the restaurant as the order screen lists it
 * (OrderView.showServiceRequests); no caller reads a member.
 */
class ServiceRequest
