/*
 * Supplies ExhibitorSlotData objects built from seven converters and mappers, each reached through
 * its own javax.inject Provider. The constructor or create() stores the providers. get() then
 * resolves every provider in a fixed order and hands the results to newInstance(), which calls the
 * ExhibitorSlotData constructor. newInstance() can also be called directly with ready-made
 * dependencies. Apart from the stored providers, no state is shared between calls.
 */
package app.exhibitor;

import app.fields.FieldDomainConverter;
import app.meetings.MeetingWithConflictStatusConverter;
import app.slots.SlotConverter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExhibitorSlotDataFactory implements Factory<ExhibitorSlotData> {
  /**
   * Held unresolved so that no dependency is created before get() runs; all seven fields are final
   * and set only in the constructor.
   */
  private final Provider<SlotConverter> slotDataConverterProvider;

  private final Provider<MeetingWithConflictStatusConverter> meetingDataWithAgendaConflictStatusConverterProvider;

  private final Provider<BasicExhibitorDataConverter> basicExhibitorDataConverterProvider;

  private final Provider<ExhibitorInfoMapper> exhibitorSubsidiaryDataConverterProvider;

  private final Provider<ExhibitorDetailConverter> exhibitorEventDataConverterProvider;

  private final Provider<ExhibitorProductsMapper> exhibitorProductCategoriesConverterProvider;

  private final Provider<FieldDomainConverter> fieldDomainConverterProvider;

  /**
   * Stores the providers as given, with no checks. The parameter names do not follow the types
   * they carry: ExhibitorInfoMapper arrives as exhibitorSubsidiaryDataConverterProvider and
   * ExhibitorDetailConverter as exhibitorEventDataConverterProvider. Callers must therefore match
   * arguments by position and type.
   */
  public ExhibitorSlotDataFactory(Provider<SlotConverter> slotDataConverterProvider,
      Provider<MeetingWithConflictStatusConverter> meetingDataWithAgendaConflictStatusConverterProvider,
      Provider<BasicExhibitorDataConverter> basicExhibitorDataConverterProvider,
      Provider<ExhibitorInfoMapper> exhibitorSubsidiaryDataConverterProvider,
      Provider<ExhibitorDetailConverter> exhibitorEventDataConverterProvider,
      Provider<ExhibitorProductsMapper> exhibitorProductCategoriesConverterProvider,
      Provider<FieldDomainConverter> fieldDomainConverterProvider) {
    this.slotDataConverterProvider = slotDataConverterProvider;
    this.meetingDataWithAgendaConflictStatusConverterProvider = meetingDataWithAgendaConflictStatusConverterProvider;
    this.basicExhibitorDataConverterProvider = basicExhibitorDataConverterProvider;
    this.exhibitorSubsidiaryDataConverterProvider = exhibitorSubsidiaryDataConverterProvider;
    this.exhibitorEventDataConverterProvider = exhibitorEventDataConverterProvider;
    this.exhibitorProductCategoriesConverterProvider = exhibitorProductCategoriesConverterProvider;
    this.fieldDomainConverterProvider = fieldDomainConverterProvider;
  }

  @Override
  public ExhibitorSlotData get() {
    // Resolves the providers one after another on each call. Two calls yield two ExhibitorSlotData
    // objects whose dependencies may or may not be the same instances, depending on how each
    // provider is bound. The argument order mirrors newInstance.
    return newInstance(slotDataConverterProvider.get(), meetingDataWithAgendaConflictStatusConverterProvider.get(), basicExhibitorDataConverterProvider.get(), exhibitorSubsidiaryDataConverterProvider.get(), exhibitorEventDataConverterProvider.get(), exhibitorProductCategoriesConverterProvider.get(), fieldDomainConverterProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it returns a fresh factory each time rather
   * than a cached one.
   */
  public static ExhibitorSlotDataFactory create(
      Provider<SlotConverter> slotDataConverterProvider,
      Provider<MeetingWithConflictStatusConverter> meetingDataWithAgendaConflictStatusConverterProvider,
      Provider<BasicExhibitorDataConverter> basicExhibitorDataConverterProvider,
      Provider<ExhibitorInfoMapper> exhibitorSubsidiaryDataConverterProvider,
      Provider<ExhibitorDetailConverter> exhibitorEventDataConverterProvider,
      Provider<ExhibitorProductsMapper> exhibitorProductCategoriesConverterProvider,
      Provider<FieldDomainConverter> fieldDomainConverterProvider) {
    return new ExhibitorSlotDataFactory(slotDataConverterProvider, meetingDataWithAgendaConflictStatusConverterProvider, basicExhibitorDataConverterProvider, exhibitorSubsidiaryDataConverterProvider, exhibitorEventDataConverterProvider, exhibitorProductCategoriesConverterProvider, fieldDomainConverterProvider);
  }

  /**
   * Builds an ExhibitorSlotData straight from resolved dependencies, skipping the providers, so
   * tests or other factories can supply their own instances.
   */
  public static ExhibitorSlotData newInstance(SlotConverter slotDataConverter,
      MeetingWithConflictStatusConverter meetingDataWithAgendaConflictStatusConverter,
      BasicExhibitorDataConverter basicExhibitorDataConverter,
      ExhibitorInfoMapper exhibitorSubsidiaryDataConverter,
      ExhibitorDetailConverter exhibitorEventDataConverter,
      ExhibitorProductsMapper exhibitorProductCategoriesConverter,
      FieldDomainConverter fieldDomainConverter) {
    return new ExhibitorSlotData(slotDataConverter, meetingDataWithAgendaConflictStatusConverter, basicExhibitorDataConverter, exhibitorSubsidiaryDataConverter, exhibitorEventDataConverter, exhibitorProductCategoriesConverter, fieldDomainConverter);
  }
}
