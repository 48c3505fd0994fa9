package com.dravono.apps.feature.people.person

import contacts.ContactInfo
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import rx.RxSingle

class PersonViewModel {

	/**
	 * Wraps the state as Loaded unchanged; there is no error or empty case here.
	 */
	object PersonResultMapper : Function<PersonProfileState, PersonProfileResult.Loaded> {
			override fun apply(it: PersonProfileState): PersonProfileResult.Loaded {
				return PersonProfileResult.Loaded(it)
			}
	}

	// Pairs the loaded person with its contact info, if any.
	class PersonContactLoader(
		private val contactInfoSingle: RxSingle<Optional<ContactInfo>>,
	) :
		Function<PersonProfile, SingleSource<out PersonProfileState>> {

			class ContactInfoMapper(
				private val person: PersonProfile,
			) :
			Function<
					Optional<ContactInfo>,
					PersonProfileState,
				> {
				override fun apply(contactInfo: Optional<ContactInfo>): PersonProfileState {
					// An empty Optional becomes a null contact; the person is still kept.
					return PersonProfileState(person, contactInfo.orElse(null))
				}
			}
			override fun apply(person: PersonProfile): SingleSource<out PersonProfileState> {
				// Each person is mapped over the same contact info single.
				return contactInfoSingle.map(ContactInfoMapper(person))
			}
	}
}
