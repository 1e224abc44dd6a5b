package store;

/**
 * Stand-in for the token store of Firebase Cloud Messaging; the messaging stand-in keeps no tokens.
 */
public final class MessagingStore {
}
