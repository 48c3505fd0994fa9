package product

import javax.inject.Inject

/** Held by ProductRepository; nothing calls a member yet. */
class ProductDomainDataConverter @Inject constructor()
