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
  private final Provider<CustomFieldsGenerator> nameGeneratorProvider;

  private final Provider<RateHintStateGenerator> emailGeneratorProvider;

  /**
   * This field is named for phones but holds an AggregateGenerator. Its position in the
   * constructor decides which argument it fills.
   */
  private final Provider<AggregateGenerator> phoneGeneratorProvider;

  private final Provider<DetailsCardFromProfileGenerator> addressGeneratorProvider;

  public PersonGeneratorsFactory(Provider<CustomFieldsGenerator> nameGeneratorProvider,
      Provider<RateHintStateGenerator> emailGeneratorProvider,
      Provider<AggregateGenerator> phoneGeneratorProvider,
      Provider<DetailsCardFromProfileGenerator> addressGeneratorProvider) {
    this.nameGeneratorProvider = nameGeneratorProvider;
    this.emailGeneratorProvider = emailGeneratorProvider;
    this.phoneGeneratorProvider = phoneGeneratorProvider;
    this.addressGeneratorProvider = addressGeneratorProvider;
  }

  @Override
  public PersonScreenBuilder get() {
    // Arguments are evaluated left to right, so the providers run in the order name, email, phone,
    // address. If one of them throws, the later ones are never called.
    return newInstance(nameGeneratorProvider.get(), emailGeneratorProvider.get(), phoneGeneratorProvider.get(), addressGeneratorProvider.get());
  }

  public static PersonGeneratorsFactory create(
      Provider<CustomFieldsGenerator> nameGeneratorProvider, Provider<RateHintStateGenerator> emailGeneratorProvider,
      Provider<AggregateGenerator> phoneGeneratorProvider,
      Provider<DetailsCardFromProfileGenerator> addressGeneratorProvider) {
    return new PersonGeneratorsFactory(nameGeneratorProvider, emailGeneratorProvider, phoneGeneratorProvider, addressGeneratorProvider);
  }

  public static PersonScreenBuilder newInstance(CustomFieldsGenerator nameGenerator,
      RateHintStateGenerator emailGenerator, AggregateGenerator phoneGenerator,
      DetailsCardFromProfileGenerator addressGenerator) {
    return new PersonScreenBuilder(nameGenerator, emailGenerator, phoneGenerator, addressGenerator);
  }
}
