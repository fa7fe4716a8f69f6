/*
 * Pairs a readiness check with a store that saves one contact's sync mode under an account;
 * SyncParams groups the three values a single save takes, and both parts are fixed at
 * construction.
 */
package app.callbacks;

/**
 * The contact syncer as the sync bodies (EventCallback test, WrappedCallback accept) use it: a
 * readiness check and a store that saves one contact's sync state. Nothing constructs it yet.
 */
public final class ContactSyncer {
    public interface Checker {
        boolean isReady();
    }

    public interface Store {
        /**
         * Takes the same three values SyncParams holds, in the same order.
         */
        void save(long accountId, long contactId, int mode);
    }

    /** What one save needs: the account, the contact and the sync mode. */
    public static final class SyncParams {
        /**
         * All three fields are final, so a SyncParams cannot change once built.
         */
        public final long accountId;
        public final long contactId;
        public final int mode;

        public SyncParams(long accountId, long contactId, int mode) {
            this.accountId = accountId;
            this.contactId = contactId;
            this.mode = mode;
        }
    }

    public final Checker checker;
    public final Store store;

    public ContactSyncer(Checker checker, Store store) {
        this.checker = checker;
        this.store = store;
    }
}
