/*
 * Turns navigation requests from the feature modules into Android Intents, serving as the single
 * implementation of every navigator interface the class declares. It holds no state: each method
 * forwards its arguments to a factory on the target activity class, or builds the Intent itself,
 * and hands the result back to the caller. Many methods share a target and differ only in what
 * they pass, such as a whole list with a position versus one item or one id. Only exhibitorDetails
 * and createExhibitorsActivityIntent do more, converting content contexts and wrapping an intent
 * before returning it.
 */
package app.main

import navigation.LinkedSessionsNavigator
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.annotation.ColorInt

import com.dravono.apps.android.ui.edit.GenericEditActivity
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.android.ui.main.SessionExpiredActivity
import com.dravono.apps.core.common.toUri
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.data.model.BookmarkState
import com.dravono.apps.core.ui.CoreUINavigator
import com.dravono.apps.feature.chat.ChatNavigator
import com.dravono.apps.feature.chat.chatroom.ChatRoomActivity
import com.dravono.apps.feature.chat.video.VonageVideoActivity
import com.dravono.apps.feature.community.event.details.EventAccessDeniedActivity
import com.dravono.apps.feature.exhibitors.ExhibitorContextMapper
import com.dravono.apps.feature.exhibitors.ExhibitorFragmentFactory
import com.dravono.apps.feature.exhibitors.ExhibitorNavigator
import com.dravono.apps.feature.exhibitors.ExhibitorsActivity
import com.dravono.apps.feature.items.details.ProductCarouselActivity
import com.dravono.apps.feature.login.LoginNavigator
import com.dravono.apps.feature.login.LoginWebViewActivity
import com.dravono.apps.feature.login.RegistrationWebViewActivity
import com.dravono.apps.feature.login.welcome.WelcomeActivity
import com.dravono.apps.feature.meetings.MeetingActivity
import com.dravono.apps.feature.meetings.MeetingNavigator
import com.dravono.apps.feature.myvisits.MyVisitsActivity
import com.dravono.apps.feature.myvisits.MyVisitsNavigator
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.people.PeopleNavigator
import com.dravono.apps.feature.scan.ScanNavigator
import com.dravono.apps.feature.sessions.SessionsNavigator
import com.dravono.apps.feature.sessions.details.ProgramCarouselActivity
import com.dravono.apps.legacy.phone.SignupOnboardingActivity
import com.dravono.apps.maps.MapIndoorsActivity
import com.dravono.apps.maps.MapNavigator

import app.exhibitor.ExhibitorContext

import profile.BasicInfo
import profile.EditableField

import video.VideoCallConfig

import exhibitor.Exhibitor

import product.Product

import app.program.factory.Program

import navigation.MapParameters

import javax.inject.Inject

/**
 * The injected constructor takes no dependencies and the class has no fields, so any number of
 * instances behave identically and each call depends only on its arguments.
 */
class AppNavigatorImpl @Inject constructor() : CoreUINavigator, ChatNavigator, LoginNavigator, ScanNavigator, PeopleNavigator, MyVisitsNavigator, SessionsNavigator, ExhibitorNavigator, MeetingNavigator, MapNavigator, LinkedSessionsNavigator, qb.ItemsListNavigator,
    com.dravono.apps.feature.exhibitors.list.ExhibitorListNavigator {
    /**
     * The nullable manageMeetingUrl is forwarded as is; no default is substituted here.
     */
    override fun createMeetingActivityIntent(
        context: Context,
        eventId: String,
        meetingId: String,
        manageMeetingUrl: String?
    ): Intent = MeetingActivity.newIntent(
        context,
        eventId,
        meetingId,
        manageMeetingUrl
    )

    override fun mainActivity(context: Context, uri: Uri): Intent = MainActivity.newIntent(context, uri)

    override fun mainActivityIntent(context: Context): Intent = MainActivity.intent(context)

    override fun sessionExpiredActivity(context: Context): Intent = SessionExpiredActivity.newIntent(context)

    /**
     * Unlike mainActivity, this builds the Intent directly: ACTION_VIEW with the link parsed to a
     * Uri as data, and MainActivity set as the explicit component, so the link goes to
     * MainActivity rather than being resolved by the system.
     */
    override fun universalLinkActivity(context: Context, universalLink: String): Intent =
        Intent(Intent.ACTION_VIEW, universalLink.toUri(), context, MainActivity::class.java)

    override fun genericEditActivity(context: Context, title: String, editables: List<EditableField>): Intent =
        GenericEditActivity.newIntent(context, title, editables)


    /**
     * Returns a constant key; the result never varies between calls or instances.
     */
    override fun genericEditActivityKeyData(): String {
        return "data"
    }

    override fun connectActivity(context: Context): Intent = WelcomeActivity.newIntent(context)

    override fun vonageVideoActivityIntent(context: Context, config: VideoCallConfig, eventId: String): Intent =
        VonageVideoActivity.newIntent(context, config, eventId)

    /**
     * The full chat overload passes all six arguments through; the shorter overloads below reach
     * ChatRoomActivity through other factories or with fewer arguments.
     */
    override fun createChatRoomActivityIntent(context: Context, userId: String, eventId: String?, title: String?, initVideo: Boolean, asSelfUser: Boolean): Intent =
        ChatRoomActivity.newIntent(context, userId, eventId, title, initVideo, asSelfUser)

    override fun createLoginWebViewActivity(context: Context, eventId: String?, shouldPerformLogin: Boolean): Intent =
        LoginWebViewActivity.newIntent(context, eventId, shouldPerformLogin)

    override fun createMapsPeopleActivityIntent(context: Context, mapParameters: MapParameters, @ColorInt color: Int): Intent = MapIndoorsActivity.createIntent(context, mapParameters)

    override fun createEventAccessDeniedActivity(context: Context): Intent = EventAccessDeniedActivity.newIntent(context)
    override fun createRegistrationWebViewActivity(context: Context, eventId: String, eventSlug: String): Intent =
        RegistrationWebViewActivity.newIntent(context, eventId, eventSlug)

    /**
     * Identical in body to createVisitsActivityIntent below; both forward every argument,
     * including the colour, to MyVisitsActivity.intent in the same order.
     */
    override fun createMyVisitsActivityIntent(
        context: Context,
        eventId: String,
        eventName: String,
        tabs: MyVisitsConfig,
        defaultTab: MyVisitTabType,
        @ColorInt color: Int
    ): Intent = MyVisitsActivity.intent(
        context,
        eventId,
        eventName,
        tabs,
        defaultTab,
        color
    )

    /**
     * Both entry points open the same MyVisitsActivity screen with the same arguments.
     */
    override fun createVisitsActivityIntent(
        context: Context,
        eventId: String,
        eventName: String,
        tabs: MyVisitsConfig,
        defaultTab: MyVisitTabType,
        @ColorInt color: Int
    ): Intent = MyVisitsActivity.intent(
        context,
        eventId,
        eventName,
        tabs,
        defaultTab,
        color
    )

    /**
     * The caller supplies both tokens; the last argument to SignupOnboardingActivity.intent is
     * always the literal true.
     */
    override fun signUpIntent(context: Context, refreshToken: String, accessToken: String): Intent =
        SignupOnboardingActivity.intent(context, refreshToken, accessToken, true)

    /**
     * Opening by room id passes null for the third argument of chatRoomIntent.
     */
    override fun createChatRoomActivityIntent(context: Context, chatRoomId: String): Intent =
        ChatRoomActivity.chatRoomIntent(context, chatRoomId, null)

    /**
     * Same factory as the six-argument overload, called with only context, participant id, event
     * and title.
     */
    override fun createChatRoomActivityIntent(context: Context, chatParticipantId: String, eventId: String?, title: String?): Intent =
        ChatRoomActivity.newIntent(context, chatParticipantId, eventId, title)

    /**
     * The three userDetails overloads differ in what identifies the user: an id alone, an id with
     * an optional event, or a BasicInfo already loaded.
     */
    override fun userDetails(context: Context, userId: String): Intent =
        PeopleCarouselActivity.intentForUserId(context, userId)

    override fun userDetails(context: Context, userId: String, eventId: String?): Intent =
        PeopleCarouselActivity.intentForUserId(context, userId, eventId)

    override fun userDetails(context: Context, user: BasicInfo, eventId: String?): Intent =
        PeopleCarouselActivity.intent(context, user, eventId)

    override fun personDetails(context: Context, profile: BasicInfo): Intent =
        PeopleCarouselActivity.intent(context, profile)

    override fun createPeopleCarouselActivityIntent(context: Context, users: List<BasicInfo>, position: Int, eventId: String?): Intent =
        PeopleCarouselActivity.newIntent(context, users, position, eventId)

    /**
     * Same call as userDetails with a BasicInfo, so both methods yield the same Intent for the
     * same arguments.
     */
    override fun createPeopleCarouselActivityIntent(context: Context, user: BasicInfo, eventId: String?): Intent =
        PeopleCarouselActivity.intent(context, user, eventId)

    override fun chatUserActivity(
        context: Context,
        userId: String,
        eventId: String?,
        userName: String?,
        initVideo: Boolean
    ): Intent = ChatRoomActivity.newIntent(
        context,
        userId,
        eventId,
        userName,
        initVideo
    )

    /**
     * A list plus start position opens the carousel over known products; productIntent below takes
     * an id and its content context instead.
     */
    override fun createProductCarouselActivityIntent(context: Context, products: List<Product>, position: Int): Intent {
        return ProductCarouselActivity.newIntent(context, products, position)
    }

    override fun createProductCarouselActivityIntent(context: Context, productId: String, contentContext: ContentContext): Intent {
        return ProductCarouselActivity.productIntent(context, productId, contentContext)
    }

    /**
     * The program carousel follows the same pattern: newIntent for a list and start position,
     * singleIntent for one program.
     */
    override fun createProgramCarouselActivityIntent(context: Context, program: List<Program>, position: Int): Intent =
        ProgramCarouselActivity.newIntent(context, program, position)

    override fun createProgramCarouselActivityIntent(context: Context, program: Program): Intent =
        ProgramCarouselActivity.singleIntent(context, program)

    override fun createExhibitorActivityIntent(context: Context, exhibitors: List<Exhibitor>, index: Int): Intent = ExhibitorsActivity.carouselIntent(context, exhibitors, index)

    /**
     * Opens one exhibitor by id, deriving the exhibitor-side context from the generic content
     * context.
     */
    override fun exhibitorDetails(context: Context, exhibitorId: String, contentContext: ContentContext): Intent {
        // The when is used as a value without else, so it compiles only while Community and Event
        // cover every ContentContext. Both branches start with BookmarkState.Known.Default. For
        // example, ContentContext.Event with eventId "e1" becomes ExhibitorContext.Event("e1",
        // Default).
        val exhibitorContext = when (contentContext) {
            is ContentContext.Community -> ExhibitorContext.Community(
                bookmarkState = BookmarkState.Known.Default,
                communityId = contentContext.communityId
            )
            is ContentContext.Event -> ExhibitorContext.Event(contentContext.eventId, BookmarkState.Known.Default)
        }
        return ExhibitorsActivity.detailsIntent(context, exhibitorId, exhibitorContext)
    }

    override fun createExhibitorsActivityIntent(
        context: Context,
        exhibitorContext: ExhibitorContext,
        ids: List<String>,
        index: Int,
        @ColorInt color: Int
    ): Intent {
        // The ExhibitorContext is first converted by ExhibitorContextMapper, then packed with the
        // ids and start index into a fragment factory.
        val exhibitorFragmentFactory = ExhibitorFragmentFactory.newInstance(
            ExhibitorContextMapper.map(exhibitorContext),
            ids,
            index
        )
        // Two steps: the swipe intent carries only the factory, and wrapIntent then takes it with
        // the context and colour to build the returned Intent.
        val exhibitorsSwipeIntent = ExhibitorsActivity.intent(exhibitorFragmentFactory)
        return ExhibitorsActivity.wrapIntent(context, exhibitorsSwipeIntent, color)
    }

    /**
     * Same result as createProgramCarouselActivityIntent with a list and index, which it calls
     * directly.
     */
    override fun programDetails(context: Context, allProgram: List<Program>, index: Int): Intent {
        return createProgramCarouselActivityIntent(context, allProgram, index)
    }

}
