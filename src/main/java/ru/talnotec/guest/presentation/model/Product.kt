package ru.talnotec.guest.presentation.model

/**
 * A product as the product screen shows it (ProductView.showProduct); no caller reads a member yet.
 */
class Product
