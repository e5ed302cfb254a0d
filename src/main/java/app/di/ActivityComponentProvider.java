/*
 * Carries one activity component implementation to the factory of the step-5 withdraw view model.
 * The field is final and is set only in the constructor.
 */
package app.di;

import withdraw.step5.WithdrawStep5ViewModel;

/**
 * Hands WithdrawStep5's view model factory the activity component it builds the view model from.
 */
public final class ActivityComponentProvider implements WithdrawStep5ViewModel.ComponentProvider {
    public final AppComponent.ActivityCImpl activityImpl;

    public ActivityComponentProvider(AppComponent.ActivityCImpl activityImpl) {
        this.activityImpl = activityImpl;
    }
}
