/*
 * Stand-in for the dev.shreyaspatil.easyupipayment library, which no package registry serves.
 * Written from this app's calls only (AdFndsActivity); it is not the library's code.
 */
package dev.shreyaspatil.easyupipayment.model;

/**
 * Which UPI app pays; the app names none.
 */
public enum PaymentApp {
}
