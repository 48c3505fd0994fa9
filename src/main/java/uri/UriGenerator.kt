package uri

import javax.inject.Inject

/** Makes the content URIs that the general-info page hands to the camera; no caller asks for one yet. */
class UriGenerator @Inject constructor()
