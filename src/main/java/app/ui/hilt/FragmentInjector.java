package app.ui.hilt;

import app.survey.SurveyFragment;

/**
 * The generated component must implement this. HiltFragmentBase.inject casts to it.
 */
public interface FragmentInjector {
    void inject(SurveyFragment fragment);
}
