package product

import javax.inject.Inject

/** Held by ProductRepository; nothing in this slice calls a member. */
class ProductDomainDataConverter @Inject constructor()
