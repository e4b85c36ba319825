/*
 * Passes the repository's current passenger events to the boardings screen as LiveData, unchanged.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.boardings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.midetor.movi.model.RecordPassengerEvent
import com.midetor.movi.repositories.BoardingsRepository

import javax.inject.Inject

class BoardingsViewModel @Inject constructor(boardingsRepository: BoardingsRepository) : ViewModel() {
    /**
     * Read once at construction. Observers receive whatever that repository LiveData emits.
     */
    var boardings: LiveData<List<RecordPassengerEvent>> =
        boardingsRepository.currentPassengerEvents

}
