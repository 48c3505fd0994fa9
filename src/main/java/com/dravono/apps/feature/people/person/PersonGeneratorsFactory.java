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
  private final Provider<CustomFieldsGenerator> customFieldsGeneratorProvider;

  private final Provider<RateHintStateGenerator> rateHintStateGeneratorProvider;

  /**
   * This field is named for phones but holds an AggregateGenerator. Its position in the
   * constructor decides which argument it fills.
   */
  private final Provider<AggregateGenerator> phoneGeneratorProvider;

  private final Provider<DetailsCardFromProfileGenerator> detailsCardFromProfileGeneratorProvider;

  public PersonGeneratorsFactory(Provider<CustomFieldsGenerator> customFieldsGeneratorProvider,
      Provider<RateHintStateGenerator> rateHintStateGeneratorProvider,
      Provider<AggregateGenerator> phoneGeneratorProvider,
      Provider<DetailsCardFromProfileGenerator> detailsCardFromProfileGeneratorProvider) {
    this.customFieldsGeneratorProvider = customFieldsGeneratorProvider;
    this.rateHintStateGeneratorProvider = rateHintStateGeneratorProvider;
    this.phoneGeneratorProvider = phoneGeneratorProvider;
    this.detailsCardFromProfileGeneratorProvider = detailsCardFromProfileGeneratorProvider;
  }

  @Override
  public PersonScreenBuilder get() {
    // Arguments are evaluated left to right, so the providers run in the order name, email, phone,
    // address. If one of them throws, the later ones are never called.
    return newInstance(customFieldsGeneratorProvider.get(), rateHintStateGeneratorProvider.get(), phoneGeneratorProvider.get(), detailsCardFromProfileGeneratorProvider.get());
  }

  public static PersonGeneratorsFactory create(
      Provider<CustomFieldsGenerator> customFieldsGeneratorProvider, Provider<RateHintStateGenerator> rateHintStateGeneratorProvider,
      Provider<AggregateGenerator> phoneGeneratorProvider,
      Provider<DetailsCardFromProfileGenerator> detailsCardFromProfileGeneratorProvider) {
    return new PersonGeneratorsFactory(customFieldsGeneratorProvider, rateHintStateGeneratorProvider, phoneGeneratorProvider, detailsCardFromProfileGeneratorProvider);
  }

  public static PersonScreenBuilder newInstance(CustomFieldsGenerator customFieldsGenerator,
      RateHintStateGenerator rateHintStateGenerator, AggregateGenerator phoneGenerator,
      DetailsCardFromProfileGenerator detailsCardFromProfileGenerator) {
    return new PersonScreenBuilder(customFieldsGenerator, rateHintStateGenerator, phoneGenerator, detailsCardFromProfileGenerator);
  }
}
