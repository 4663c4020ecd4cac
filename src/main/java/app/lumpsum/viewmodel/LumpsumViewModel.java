package app.lumpsum.viewmodel;

import app.home.HomeViewModel;

/**
 * View model of the lump-sum calculator screen.
 */
public class LumpsumViewModel extends HomeViewModel {
}
