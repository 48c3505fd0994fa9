// Stand-in for the event platform's core GraphQL API client: each call answers from the in-memory
// backend.Backend store and each mutation changes it.
package com.dravono.apps.core.data.graphql

import backend.Backend
import backend.str
import com.dravono.apps.android.coreapi.ApplicationConfigQuery
import io.reactivex.rxjava3.core.Observable

class CoreApiClient(private val backend: Backend) {

    private fun <T : Any> query(block: () -> T): Observable<T> = Observable.fromCallable { backend.check(); block() }

    fun getApplicationConfig(): Observable<ApplicationConfigQuery.Data> = query {
        val c = backend.rows("appConfig").single()
        val events = backend.rows("events")
        val communities = backend.rows("communities")
        ApplicationConfigQuery.Data(
            ApplicationConfigQuery.Config(
                c.str("id")!!, c.str("primaryColor"), c.str("secondaryColor"), c.str("textColor"), c.str("teamWebDomain"),
                c.str("appWebDomain"), c.str("resourceCenterUrl"), c.str("appSupportUrl"), c.str("legalNoticeUrl"),
                c.str("termsOfUseUrl"), c.str("privacyPolicyUrl"), c.str("cookiePolicyUrl")
            ),
            ApplicationConfigQuery.Events(events.map { ApplicationConfigQuery.Node(it.str("id")!!) }),
            ApplicationConfigQuery.Communities(communities.size, communities.map { ApplicationConfigQuery.Community(it.str("id")!!) })
        )
    }
}
