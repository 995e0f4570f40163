/*
 * Declares an empty class with no fields, methods or constructors of its own.
 */
package app.invitation.model;

public class PlaceholderModel {
}
