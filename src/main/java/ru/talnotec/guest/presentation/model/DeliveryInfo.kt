package ru.talnotec.guest.presentation.model

/**
 * The delivery address and time as the delivery form shows them (DeliveryInfoView); no caller reads
 * a member.
 */
class DeliveryInfo
