package app.dashboard;

import androidx.lifecycle.ViewModel;

/**
 * View model of the dashboard screen.
 */
public class DashboardViewModel extends ViewModel {
}
