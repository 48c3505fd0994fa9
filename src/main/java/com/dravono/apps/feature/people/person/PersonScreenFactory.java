/*
 * Builds PersonViewModel objects from sixteen collaborators. They include the
 * PersonProfileProvider that PersonPresenterFactory builds, bookmark and meeting use cases,
 * repositories, Android Resources and a WorkManager. The constructor only stores the suppliers.
 * Each get call asks all sixteen once, left to right, and newInstance hands the results by
 * position to a new PersonViewModel.
 */
package com.dravono.apps.feature.people.person;

import android.content.res.Resources;

import com.dravono.apps.core.data.CoreDataRepository;
import com.dravono.apps.core.data.MeetingRepository;
import com.dravono.apps.core.data.NotificationRepository;
import com.dravono.apps.core.ui.adapter.program.BookmarkProgramUseCase;
import com.dravono.apps.core.ui.adapter.vh.exhibitor.ExhibitorBookmarkUseCase;
import com.dravono.apps.core.ui.adapter.vh.meeting.BookedMeetingUseCase;
import com.dravono.apps.core.ui.base.BaseDependencies;
import com.dravono.apps.feature.myvisits.meet.MeetingVisitor;
import com.dravono.apps.feature.people.person.block.ContactBlock;
import com.dravono.apps.feature.people.person.block.ReportUserLinkCreator;
import com.dravono.apps.feature.people.person.converters.PastMeetingConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import androidx.work.WorkManager;
import appstate.AdapterContext;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PersonScreenFactory implements Factory<PersonViewModel> {
  /**
   * Supplies BaseDependencies, the first argument. MaskPresenter takes the same type.
   */
  private final Provider<BaseDependencies> uiBaseProvider;

  /**
   * Supplies the PersonProfileProvider. PersonPresenterFactory is a Factory of that type, and when
   * it fills this supplier, every get here also builds a new PersonProfileProvider with its
   * twenty-one collaborators.
   */
  private final Provider<PersonProfileProvider> presenterProvider;

  /**
   * Supplies an AdapterContext, the third argument, which is the same type MaskPresenter receives.
   */
  private final Provider<AdapterContext> settingsProvider;

  /**
   * Supplies an AnalyticsTracker, the fourth argument. The type has no import, so it lives in this
   * package.
   */
  private final Provider<AnalyticsTracker> blocksProvider;

  private final Provider<BookmarkProgramUseCase> programAdapterProvider;

  /**
   * Supplies a CoreDataRepository, the sixth argument. Resources come instead from
   * resourcesProvider, the tenth argument.
   */
  private final Provider<CoreDataRepository> resourceProvider;

  /**
   * Supplies a NotificationRepository, the seventh argument.
   */
  private final Provider<NotificationRepository> dataSourceProvider;

  /**
   * Supplies an ExhibitorBookmarkUseCase, the eighth argument. The BookedMeetingUseCase below is
   * the ninth.
   */
  private final Provider<ExhibitorBookmarkUseCase> exhibitorViewHolderProvider;

  private final Provider<BookedMeetingUseCase> meetingViewHolderProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Supplies the androidx WorkManager, the eleventh argument.
   */
  private final Provider<WorkManager> workSchedulerProvider;

  /**
   * Supplies a MeetingRepository, the twelfth argument.
   */
  private final Provider<MeetingRepository> userDataSourceProvider;

  private final Provider<PastMeetingConverter> pastMeetingConverterProvider;

  private final Provider<ContactBlock> contactBlockProvider;

  private final Provider<ReportUserLinkCreator> reportUserLinkCreatorProvider;

  /**
   * MeetingVisitor comes from the myvisits feature package and is the sixteenth and last argument.
   */
  private final Provider<MeetingVisitor> meetingVisitorProvider;

  public PersonScreenFactory(Provider<BaseDependencies> uiBaseProvider,
      Provider<PersonProfileProvider> presenterProvider,
      Provider<AdapterContext> settingsProvider, Provider<AnalyticsTracker> blocksProvider,
      Provider<BookmarkProgramUseCase> programAdapterProvider,
      Provider<CoreDataRepository> resourceProvider,
      Provider<NotificationRepository> dataSourceProvider,
      Provider<ExhibitorBookmarkUseCase> exhibitorViewHolderProvider,
      Provider<BookedMeetingUseCase> meetingViewHolderProvider,
      Provider<Resources> resourcesProvider, Provider<WorkManager> workSchedulerProvider,
      Provider<MeetingRepository> userDataSourceProvider,
      Provider<PastMeetingConverter> pastMeetingConverterProvider,
      Provider<ContactBlock> contactBlockProvider, Provider<ReportUserLinkCreator> reportUserLinkCreatorProvider,
      Provider<MeetingVisitor> meetingVisitorProvider) {
    this.uiBaseProvider = uiBaseProvider;
    this.presenterProvider = presenterProvider;
    this.settingsProvider = settingsProvider;
    this.blocksProvider = blocksProvider;
    this.programAdapterProvider = programAdapterProvider;
    this.resourceProvider = resourceProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.exhibitorViewHolderProvider = exhibitorViewHolderProvider;
    this.meetingViewHolderProvider = meetingViewHolderProvider;
    this.resourcesProvider = resourcesProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.pastMeetingConverterProvider = pastMeetingConverterProvider;
    this.contactBlockProvider = contactBlockProvider;
    this.reportUserLinkCreatorProvider = reportUserLinkCreatorProvider;
    this.meetingVisitorProvider = meetingVisitorProvider;
  }

  @Override
  public PersonViewModel get() {
    // The sixteen suppliers are asked in argument order. If the tenth, resourcesProvider, throws,
    // the nine objects already fetched are dropped and the remaining six suppliers are never
    // asked.
    return newInstance(uiBaseProvider.get(), presenterProvider.get(), settingsProvider.get(), blocksProvider.get(), programAdapterProvider.get(), resourceProvider.get(), dataSourceProvider.get(), exhibitorViewHolderProvider.get(), meetingViewHolderProvider.get(), resourcesProvider.get(), workSchedulerProvider.get(), userDataSourceProvider.get(), pastMeetingConverterProvider.get(), contactBlockProvider.get(), reportUserLinkCreatorProvider.get(), meetingVisitorProvider.get());
  }

  public static PersonScreenFactory create(Provider<BaseDependencies> uiBaseProvider,
      Provider<PersonProfileProvider> presenterProvider,
      Provider<AdapterContext> settingsProvider, Provider<AnalyticsTracker> blocksProvider,
      Provider<BookmarkProgramUseCase> programAdapterProvider,
      Provider<CoreDataRepository> resourceProvider,
      Provider<NotificationRepository> dataSourceProvider,
      Provider<ExhibitorBookmarkUseCase> exhibitorViewHolderProvider,
      Provider<BookedMeetingUseCase> meetingViewHolderProvider,
      Provider<Resources> resourcesProvider, Provider<WorkManager> workSchedulerProvider,
      Provider<MeetingRepository> userDataSourceProvider,
      Provider<PastMeetingConverter> pastMeetingConverterProvider,
      Provider<ContactBlock> contactBlockProvider, Provider<ReportUserLinkCreator> reportUserLinkCreatorProvider,
      Provider<MeetingVisitor> meetingVisitorProvider) {
    return new PersonScreenFactory(uiBaseProvider, presenterProvider, settingsProvider, blocksProvider, programAdapterProvider, resourceProvider, dataSourceProvider, exhibitorViewHolderProvider, meetingViewHolderProvider, resourcesProvider, workSchedulerProvider, userDataSourceProvider, pastMeetingConverterProvider, contactBlockProvider, reportUserLinkCreatorProvider, meetingVisitorProvider);
  }

  /**
   * Builds without suppliers. The parameter named resourceProvider holds the CoreDataRepository
   * and resources holds the Android Resources. All sixteen types differ, so the order here follows
   * PersonViewModel's constructor.
   */
  public static PersonViewModel newInstance(BaseDependencies uiBase,
      PersonProfileProvider presenter, AdapterContext settings, AnalyticsTracker blocks,
      BookmarkProgramUseCase programAdapter, CoreDataRepository resourceProvider,
      NotificationRepository dataSource, ExhibitorBookmarkUseCase exhibitorViewHolder,
      BookedMeetingUseCase meetingViewHolder, Resources resources,
      WorkManager workScheduler, MeetingRepository userDataSource,
      PastMeetingConverter pastMeetingConverter, ContactBlock contactBlock,
      ReportUserLinkCreator reportUserLinkCreator, MeetingVisitor meetingVisitor) {
    return new PersonViewModel(uiBase, presenter, settings, blocks, programAdapter, resourceProvider, dataSource, exhibitorViewHolder, meetingViewHolder, resources, workScheduler, userDataSource, pastMeetingConverter, contactBlock, reportUserLinkCreator, meetingVisitor);
  }
}
