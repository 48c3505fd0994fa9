package file

import javax.inject.Inject

/** Keeps the general-info page's temporary image files; no caller asks for one yet. */
class TmpFileManager @Inject constructor()
