package cn.uc.paysdk.log.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Helper to register for and deliver Intents to receivers within this process.
 */
public class LocalBroadcastManager {
    private static final String TAG = "LocalBroadcastManager";
    private static final boolean DEBUG = false;

    private final Context context;

    // Filters registered for each receiver.
    private final HashMap<BroadcastReceiver, ArrayList<IntentFilter>> receiverFilters
            = new HashMap<BroadcastReceiver, ArrayList<IntentFilter>>();

    // Maps a action in an intent filter to the receivers matching it.
    private final HashMap<String, ArrayList<ReceiverRecord>> actionReceivers
            = new HashMap<String, ArrayList<ReceiverRecord>>();

    // A list of broadcasts that are meant to be broadcasted at a later
    // time.
    private final ArrayList<PendingBroadcast> pendingBroadcasts
            = new ArrayList<PendingBroadcast>();

    /**
     * Static, so these are shared by every caller in the process rather than held per instance.
     */
    private static final Object LOCK = new Object();
    private static LocalBroadcastManager INSTANCE;

    // Keeps track of the intent filter and receiver for matching.
    private static class ReceiverRecord {

        // The filter and receiver to be matched.
        final IntentFilter filter;
        final BroadcastReceiver receiver;
        /**
         * The only mutable field of a record; filter and receiver stay fixed once constructed.
         */
        boolean removed;

        ReceiverRecord(IntentFilter filter, BroadcastReceiver receiver) {
            this.filter = filter;
            this.receiver = receiver;
        }

        @Override
        public native String toString();
    }

    // A store for broadcasts to be sent to local objects at a later time.
    private static class PendingBroadcast {

        // An intent and its matching receivers.
        final Intent intent;
        /**
         * Stored by reference, not copied, so later changes to that list show up in this pending
         * broadcast.
         */
        final ArrayList<ReceiverRecord> receivers;

        PendingBroadcast(Intent intent, ArrayList<ReceiverRecord> receivers) {
            this.intent = intent;
            this.receivers = receivers;
        }
    }

    // Constants used by the handler to execute pending broadcasts.
    static final int MSG_PROCESS_PENDING = 1;

    private final Handler handler;

    /**
     * Returns the shared instance.
     */
    public static LocalBroadcastManager getInstance(Context context) {
        synchronized (LOCK) {
            if (INSTANCE == null) {
                INSTANCE = new LocalBroadcastManager(context.getApplicationContext());
            }
            return INSTANCE;
        }
    }

    /**
     * Private, so instances can only be created inside this class, for example through
     * getInstance.
     */
    private LocalBroadcastManager(Context context) {
        this.context = context;
        // Bound to the main looper, so queued messages run on the main thread whatever thread
        // built this manager. Message codes other than MSG_PROCESS_PENDING are ignored.
        handler = new Handler(context.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_PROCESS_PENDING:
                        executePendingBroadcasts();
                        break;
                }
            }
        };
    }

    /**
     * Register a receiver for any local broadcasts that match the given IntentFilter.
     * 
     * @param receiver The BroadcastReceiver to handle the broadcast.
     * @param filter Selects the Intent broadcasts to be received.
     * 
     * @see #unregisterReceiver
     */
    public void registerReceiver(
            BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (receiverFilters) {
            ReceiverRecord record = new ReceiverRecord(filter, receiver);
            ArrayList<IntentFilter> filters = receiverFilters.get(receiver);
            if (filters == null) {
                filters = new ArrayList<IntentFilter>();
                receiverFilters.put(receiver, filters);
            }
            filters.add(filter);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<ReceiverRecord> records = actionReceivers.get(action);
                if (records == null) {
                    records = new ArrayList<ReceiverRecord>();
                    actionReceivers.put(action, records);
                }
                records.add(record);
            }
        }
    }

    /**
     * Unregister a previously registered BroadcastReceiver.
     * 
     * @param receiver The BroadcastReceiver to unregister.
     * 
     * @see #registerReceiver
     */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (receiverFilters) {
            ArrayList<IntentFilter> filters = receiverFilters.remove(receiver);
            if (filters == null) {
                return;
            }
            for (IntentFilter filter : filters) {
                for (int i = 0; i < filter.countActions(); i++) {
                    String action = filter.getAction(i);
                    ArrayList<ReceiverRecord> records = actionReceivers.get(action);
                    if (records == null) {
                        continue;
                    }
                    for (int k = records.size() - 1; k >= 0; k--) {
                        if (records.get(k).receiver == receiver) {
                            // A pending broadcast still holding the record skips it.
                            records.remove(k).removed = true;
                        }
                    }
                    if (records.isEmpty()) {
                        actionReceivers.remove(action);
                    }
                }
            }
        }
    }

    /**
     * Broadcast the given intent and, if any receiver matched it, deliver
     * the pending broadcasts right away on the calling thread.
     * 
     * @param intent The Intent to broadcast.
     * 
     * @see #registerReceiver
     */
    public void sendBroadcast(Intent intent) {
        // Delivery here runs synchronously on the calling thread, not through the handler. When
        // nothing matches, executePendingBroadcasts is skipped entirely.
        ArrayList<ReceiverRecord> receivers = matchingReceivers(intent);
        if (!receivers.isEmpty()) {
            synchronized (receiverFilters) {
                pendingBroadcasts.add(new PendingBroadcast(intent, receivers));
            }
            executePendingBroadcasts();
        }
    }

    /**
     * Check if there are any receivers for the given intent.
     * @param intent The intent to check for.
     */
    public boolean hasMatchingReceivers(Intent intent) {
        return !matchingReceivers(intent).isEmpty();
    }

    // The registered receivers whose filters match the intent.
    private ArrayList<ReceiverRecord> matchingReceivers(Intent intent) {
        synchronized (receiverFilters) {
            ArrayList<ReceiverRecord> receivers = new ArrayList<ReceiverRecord>();
            ArrayList<ReceiverRecord> records = actionReceivers.get(intent.getAction());
            if (records == null) {
                return receivers;
            }
            String type = intent.resolveTypeIfNeeded(context.getContentResolver());
            for (ReceiverRecord record : records) {
                if (record.filter.match(intent.getAction(), type, intent.getScheme(), intent.getData(),
                        intent.getCategories(), TAG) >= 0) {
                    receivers.add(record);
                }
            }
            return receivers;
        }
    }

    /**
     * Execute pending broadcasts one by one (send each one to the matching
     * receivers).
     */
    private void executePendingBroadcasts() {
        while (true) {
            PendingBroadcast[] broadcasts;
            synchronized (receiverFilters) {
                if (pendingBroadcasts.isEmpty()) {
                    return;
                }
                broadcasts = pendingBroadcasts.toArray(new PendingBroadcast[0]);
                pendingBroadcasts.clear();
            }
            // Delivered outside the lock, so a receiver may register, unregister or send.
            for (PendingBroadcast broadcast : broadcasts) {
                for (ReceiverRecord record : broadcast.receivers) {
                    if (!record.removed) {
                        record.receiver.onReceive(context, broadcast.intent);
                    }
                }
            }
        }
    }
}
