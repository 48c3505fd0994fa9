/*
 * Supplies EventPeopleConverter instances for Dagger. The factory holds one provider per
 * constructor dependency, and each get() call pulls a UserInfoConverter and an
 * AggregationConverter from them and passes both to newInstance, which calls the constructor. Code
 * that already holds both dependencies can call newInstance directly and skip the providers.
 */
package converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.aggregation.AggregationConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EventPeopleConverterFactory implements Factory<EventPeopleConverter> {
  private final Provider<UserInfoConverter> userInfoConverterProvider;

  private final Provider<AggregationConverter> aggregationConverterProvider;

  public EventPeopleConverterFactory(Provider<UserInfoConverter> userInfoConverterProvider,
      Provider<AggregationConverter> aggregationConverterProvider) {
    this.userInfoConverterProvider = userInfoConverterProvider;
    this.aggregationConverterProvider = aggregationConverterProvider;
  }

  @Override
  public EventPeopleConverter get() {
    // Providers are read on every call rather than once in the constructor, so each call builds a
    // new EventPeopleConverter. Whether its dependencies are shared depends on how their providers
    // are bound.
    return newInstance(userInfoConverterProvider.get(), aggregationConverterProvider.get());
  }

  public static EventPeopleConverterFactory create(
      Provider<UserInfoConverter> userInfoConverterProvider,
      Provider<AggregationConverter> aggregationConverterProvider) {
    return new EventPeopleConverterFactory(userInfoConverterProvider, aggregationConverterProvider);
  }

  public static EventPeopleConverter newInstance(UserInfoConverter userInfoConverter,
      AggregationConverter aggregationConverter) {
    return new EventPeopleConverter(userInfoConverter, aggregationConverter);
  }
}
