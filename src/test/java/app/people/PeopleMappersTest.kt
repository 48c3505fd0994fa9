/*
 * Checks the people mappers and the connection-state rules in the shared Api.graph. Basic users,
 * event persons and converter models each map to PersonModel or PersonInfo. The context, an Event
 * or a Community, decides whether a connection state and an aggregation are carried.
 * personStatusConverter supplies that state by taking the first rule that matches.
 */
package app.people

import app.aggregation.AggregationData
import app.fixtures.Api
import app.people.context.ConnectionStatusDetail
import app.people.model.ConnectionState
import app.people.model.PersonInfo
import app.people.model.PersonModel
import app.people.model.PersonProfile
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.fragment.BasicUserInfo
import com.dravono.apps.android.coreapi.fragment.PersonAggregation
import com.dravono.apps.android.coreapi.type.Core_UserPresenceStatusEnum
import converters.BasicPersonInfoModel
import converters.PresenceStatus
import converters.UserInfoModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import user.UserDetails

@RunWith(RobolectricTestRunner::class)
class PeopleMappersTest {

    private val graph = Api.graph
    /**
     * Expected profile for fixture person 1; the basic user in the first test is built with the
     * same values.
     */
    private val profile = PersonProfile("Ada", "Lovelace 1", "Engineer", "Analytical", "photo-1")

    @Test
    fun basicUserBecomesPersonModel() {
        val info = BasicUserInfo("u1", BasicUserInfo.BasicPersonInfo("Ada", "Lovelace 1", "Engineer", "Analytical", "photo-1",
            BasicUserInfo.UserInfo(Api.userInfo(isConnected = true))))

        assertEquals(PersonModel("u1", profile, ConnectionState.CONNECTED, isOnline = true), graph.basicUserMapper.map(info))
        // With no person info, names become empty strings, the other profile fields and the state
        // are null, and the person is offline.
        assertEquals(PersonModel("u2", PersonProfile("", "", null, null, null), null, isOnline = false), graph.basicUserMapper.map(BasicUserInfo("u2", null)))
    }

    @Test
    fun eventPersonBecomesPersonInfoInItsContext() {
        // A sent invitation is expected to give PENDING, and OFFLINE presence turns the online
        // flag off.
        val person = Api.person("1", Api.userInfo(sent = true, presence = Core_UserPresenceStatusEnum.OFFLINE))
            .copy(type = BasicEventPersonInfo.Type("SPEAKER"), aggregation = BasicEventPersonInfo.Aggregation(PersonAggregation(2, 3)))

        val inEvent = graph.eventPersonMapper.mapPersonInfoForEvent(person, "ev1")
        val inCommunity = graph.eventPersonMapper.mapPersonInfoForCommunity(Api.person("1"), "c1")

        assertEquals(
            PersonInfo("1", "u-1", ConnectionStatusDetail.Event("ev1"), profile, ConnectionState.PENDING, false, "SPEAKER", AggregationData(2, 3)),
            inEvent,
        )
        assertEquals(ConnectionStatusDetail.Community("c1"), inCommunity.connectionStatusContext)
        // In a community context neither a connection state nor an aggregation is kept.
        assertNull(inCommunity.connectionState)
        assertNull(inCommunity.aggregation)
    }

    @Test
    fun personModelTakesItsStateOnlyInAnEvent() {
        val model = BasicPersonInfoModel("1", "u-1", "c1", "Ada", "Lovelace 1", "Engineer", "Analytical", "photo-1",
            UserInfoModel(UserDetails(true, false, false, true, false), PresenceStatus.ONLINE), AggregationData(1, 0), "VISITOR")

        val inCommunity = graph.personMapper.mapPersonInfo(model)
        val inEvent = graph.personMapper.mapPersonInfoForEvent(model, "ev1")

        // Mapped without an event, the model keeps its community id as context and gets no
        // connection state.
        assertEquals(PersonInfo("1", "u-1", ConnectionStatusDetail.Community("c1"), profile, null, true, "VISITOR", AggregationData(1, 0)), inCommunity)
        assertEquals(ConnectionStatusDetail.Event("ev1"), inEvent.connectionStatusContext)
        assertEquals(ConnectionState.INVITED, inEvent.connectionState)
        // With no user info there is nothing to derive a state from, so even the event context
        // yields null.
        assertNull(graph.personMapper.mapPersonInfoForEvent(model.copy(userInfo = null), "ev1").connectionState)
    }

    @Test
    fun statusRulesPickTheFirstMatch() {
        val converter = graph.personStatusConverter

        // A person who is not a user gets no state, even when marked as self.
        assertNull(converter.toPersonStatus(Api.userInfo(isUser = false, isSelf = true)))
        // Order of the rules: self wins over connected, connected wins over received, and received
        // gives INVITED even when an invite was also sent; with no flag set the result is
        // NOT_CONNECTED.
        assertEquals(ConnectionState.SELF, converter.toPersonStatus(Api.userInfo(isSelf = true, isConnected = true)))
        assertEquals(ConnectionState.CONNECTED, converter.toPersonStatus(Api.userInfo(isConnected = true, received = true)))
        assertEquals(ConnectionState.INVITED, converter.toPersonStatus(Api.userInfo(received = true, sent = true)))
        assertEquals(ConnectionState.NOT_CONNECTED, converter.toPersonStatus(Api.userInfo()))
        // The details variant gives SELF for this flag set and null when its first flag is false.
        assertEquals(ConnectionState.SELF, converter.toPersonStatusFromDetails(UserDetails(true, true, true, false, false)))
        assertNull(converter.toPersonStatusFromDetails(UserDetails(false, true, false, false, false)))
    }
}
