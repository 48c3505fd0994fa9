package app.slots

import javax.inject.Inject

/** Converts an exhibitor's meeting slots; built through ExhibitorSlotDataFactory and SlotRepository. */
class SlotConverter @Inject constructor()
