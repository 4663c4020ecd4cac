package app.home;

/**
 * View model of the SIP calculator screen.
 */
public class InvestmentViewModel extends HomeViewModel {
}
