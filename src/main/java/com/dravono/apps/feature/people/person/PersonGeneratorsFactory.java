/*
 * Assembles PersonScreenBuilder objects from four generators. The constructor only stores the
 * suppliers. Each get call pulls one CustomFieldsGenerator, RateHintStateGenerator,
 * AggregateGenerator and DetailsCardFromProfileGenerator and passes them through newInstance to a
 * new PersonScreenBuilder. Because this class is a Factory of PersonScreenBuilder, an instance can
 * serve as the PersonScreenBuilder supplier that PersonPresenterFactory takes.
 */
package com.dravono.apps.feature.people.person;

import com.dravono.apps.feature.people.person.generators.DetailsCardFromProfileGenerator;
import com.dravono.apps.feature.people.person.generators.AggregateGenerator;
import com.dravono.apps.feature.people.person.generators.RateHintStateGenerator;
import com.dravono.apps.feature.people.person.generators.CustomFieldsGenerator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PersonGeneratorsFactory implements Factory<PersonScreenBuilder> {
  /**
   * CustomFieldsGenerator is also taken by PersonPresenterFactory. Whether both receive one shared
   * object depends on the supplier each is given.
   */
  private final Provider<CustomFieldsGenerator> customFieldsGeneratorProvider;

  private final Provider<RateHintStateGenerator> rateHintStateGeneratorProvider;

  /**
   * Supplies the AggregateGenerator, which is the third argument of PersonScreenBuilder's
   * constructor.
   */
  private final Provider<AggregateGenerator> personCardGeneratorProvider;

  private final Provider<DetailsCardFromProfileGenerator> detailsCardFromProfileGeneratorProvider;

  public PersonGeneratorsFactory(Provider<CustomFieldsGenerator> customFieldsGeneratorProvider,
      Provider<RateHintStateGenerator> rateHintStateGeneratorProvider,
      Provider<AggregateGenerator> personCardGeneratorProvider,
      Provider<DetailsCardFromProfileGenerator> detailsCardFromProfileGeneratorProvider) {
    this.customFieldsGeneratorProvider = customFieldsGeneratorProvider;
    this.rateHintStateGeneratorProvider = rateHintStateGeneratorProvider;
    this.personCardGeneratorProvider = personCardGeneratorProvider;
    this.detailsCardFromProfileGeneratorProvider = detailsCardFromProfileGeneratorProvider;
  }

  @Override
  public PersonScreenBuilder get() {
    // Arguments are evaluated left to right, so the providers run in the order of the
    // constructor. If one of them throws, the later ones are never called.
    return newInstance(customFieldsGeneratorProvider.get(), rateHintStateGeneratorProvider.get(), personCardGeneratorProvider.get(), detailsCardFromProfileGeneratorProvider.get());
  }

  /**
   * Only wraps the constructor. The four suppliers must be given in the same order as the fields
   * they fill.
   */
  public static PersonGeneratorsFactory create(
      Provider<CustomFieldsGenerator> customFieldsGeneratorProvider, Provider<RateHintStateGenerator> rateHintStateGeneratorProvider,
      Provider<AggregateGenerator> personCardGeneratorProvider,
      Provider<DetailsCardFromProfileGenerator> detailsCardFromProfileGeneratorProvider) {
    return new PersonGeneratorsFactory(customFieldsGeneratorProvider, rateHintStateGeneratorProvider, personCardGeneratorProvider, detailsCardFromProfileGeneratorProvider);
  }

  /**
   * Builds without suppliers, from objects the caller already has. The argument order follows the
   * PersonScreenBuilder constructor, and all four types differ, so swapping two arguments changes
   * their types instead of quietly moving a value.
   */
  public static PersonScreenBuilder newInstance(CustomFieldsGenerator customFieldsGenerator,
      RateHintStateGenerator rateHintStateGenerator, AggregateGenerator personCardGenerator,
      DetailsCardFromProfileGenerator detailsCardFromProfileGenerator) {
    return new PersonScreenBuilder(customFieldsGenerator, rateHintStateGenerator, personCardGenerator, detailsCardFromProfileGenerator);
  }
}
