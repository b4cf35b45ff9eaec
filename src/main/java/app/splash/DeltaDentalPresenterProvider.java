package app.splash;

/**
 * Implemented by the host activity of the partner onboarding screens, which take their presenter
 * from it when attached.
 */
public interface DeltaDentalPresenterProvider {
    DeltaDentalPresenter getPresenter();
}
