// Stand-in for the authorization server's REST API (com.dravono.apps.core.data.network.AuthRestApi): revokes
// a session of the backend.Backend store.
package backend

import com.dravono.apps.core.data.model.general.LogoutBody
import com.dravono.apps.core.data.network.AuthRestApi
import io.reactivex.rxjava3.core.Completable

class AuthRestServer(private val backend: Backend) : AuthRestApi {
    override fun logOut(body: LogoutBody): Completable = Completable.fromAction { backend.signOut(body.refreshToken) }
}
