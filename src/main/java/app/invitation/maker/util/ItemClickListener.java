package app.invitation.maker.util;

/**
 * The same callback as app.invitation.util.ItemClickListener under the name the editor's lists use.
 */
public interface ItemClickListener<A, B, C, D, E> extends app.invitation.util.ItemClickListener<A, B, C, D, E> {
}
