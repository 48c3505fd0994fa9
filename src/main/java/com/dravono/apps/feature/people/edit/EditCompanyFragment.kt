package com.dravono.apps.feature.people.edit

import androidx.fragment.app.Fragment

/** The company page that the person screen opens to add a company, or to edit its `company` argument, in its shortest form. */
class EditCompanyFragment : Fragment()
