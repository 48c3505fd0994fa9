/*
 * Creates Aggregation objects: get() fetches an AggregationConverter from the stored Provider and
 * passes it to newInstance(), which calls the Aggregation constructor; create() only wraps a
 * provider in a new factory.
 */
package app.exhibitor;

import app.aggregation.AggregationConverter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AggregationFactory implements Factory<Aggregation> {
  private final Provider<AggregationConverter> aggregationConverterProvider;

  public AggregationFactory(Provider<AggregationConverter> aggregationConverterProvider) {
    this.aggregationConverterProvider = aggregationConverterProvider;
  }

  @Override
  public Aggregation get() {
    // Each call builds a new Aggregation; whether the converter is shared across them depends on
    // how the provider is bound.
    return newInstance(aggregationConverterProvider.get());
  }

  public static AggregationFactory create(
      Provider<AggregationConverter> aggregationConverterProvider) {
    return new AggregationFactory(aggregationConverterProvider);
  }

  public static Aggregation newInstance(AggregationConverter aggregationConverter) {
    return new Aggregation(aggregationConverter);
  }
}
