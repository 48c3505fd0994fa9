// Stand-in for the event platform's realtime (RTM) server: keeps the subscriptions of one connected client
// and pushes the date changes that Backend makes to the objects subscribed to, as JSON payloads.
package backend

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import rtm.DataUpdateResponse
import rtm.SubscribedResponse
import rtm.Subscription
import rtm.SubscriptionAction
import rtm.SubscriptionResponse

class RealtimeServer(private val backend: Backend) {
    private val main = Handler(Looper.getMainLooper())
    private val subscriptions = LinkedHashMap<String, Pair<String, String>>()
    private var client: ((SubscriptionResponse) -> Unit)? = null

    init {
        backend.onDatesChanged { kind, id, row -> push(kind, id, row) }
    }

    fun connect(client: (SubscriptionResponse) -> Unit) {
        backend.check()
        this.client = client
    }

    fun disconnect() {
        client = null
        subscriptions.clear()
    }

    fun receive(action: SubscriptionAction) {
        when (action) {
            is SubscriptionAction.SessionSubscribe -> subscribe("session", action.objectId, action.requestId)
            is SubscriptionAction.LiveStreamSubscribe -> subscribe("liveStream", action.objectId, action.requestId)
            is SubscriptionAction.RoundTableSubscribe -> subscribe("roundTable", action.objectId, action.requestId)
            is SubscriptionAction.Unsubscribe -> subscriptions.remove(action.subscriptionId)
        }
    }

    private fun subscribe(kind: String, objectId: String, requestId: String) {
        backend.need("${kind}s", objectId)
        val id = backend.newId("sub")
        subscriptions[id] = kind to objectId
        deliver(SubscribedResponse(requestId, Subscription(id)))
    }

    private fun push(kind: String, objectId: String, row: JsonObject) {
        val payload = JsonObject().apply {
            add("startDate", row.get("startDate"))
            add("endDate", row.get("endDate"))
        }.toString()
        subscriptions.filterValues { it == kind to objectId }.keys
            .forEach { deliver(DataUpdateResponse(it, payload)) }
    }

    // Answers arrive later, as from a socket, on the main thread.
    private fun deliver(response: SubscriptionResponse) {
        main.post { client?.invoke(response) }
    }
}
