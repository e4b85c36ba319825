package com.midetor.movi.business_logic.boardings_leavings

import androidx.lifecycle.MutableLiveData
import com.midetor.movi.dtos.boardings.DTOBoardingAndLeavingEvent
import com.midetor.movi.dtos.boardings.DTOPassengerRecord
import com.midetor.movi.dtos.shared.DTOPointPosition
import com.midetor.movi.model.RecordPassengerEvent
import com.midetor.movi.model.enums.BoardingEventType
import com.midetor.movi.model.enums.TripMode
import com.midetor.movi.repositories.BoardingsRepository
import com.midetor.movi.utilities.SingleLiveEvent
import com.midetor.movi.utilities.data_estatus.Resource
import java.util.Date
import javax.inject.Inject

/**
 * Decides whether each passenger scan becomes a boarding or a leaving event, and hands storage to
 * BoardingsRepository.
 */
class BLPassengerEvents @Inject constructor(
    private val boardingsRepository: BoardingsRepository
) {

    /**
     * These are the repository's own LiveData instances, so observers see updates posted by the
     * repository.
     */
    val eventRecordState: SingleLiveEvent<Resource<RecordPassengerEvent>> = boardingsRepository.recordPassengerState
    val syncing: MutableLiveData<Boolean> = boardingsRepository.syncing
    val currentPassengersOnBoardingCount: MutableLiveData<Int> = boardingsRepository.currentPassengersOnBoardings
    /**
     * Passed to every insert. Callers must keep it current, because this class never updates it.
     */
    var connected: Boolean = false

    fun handlePassengerEvent(passengerEventRecord: DTOPassengerRecord){
        /*
        * Si el viaje que se esta realizando es un viaje de salidas,
        * se procede a verificar si el pasajero existe en un registro anterior,
        * entonces el evento se registra según el último registro del pasajero; de no encontrarse en un registro previo
        * se procede a insertar un evento de boarding con la ubicación y dirección de inicio del viaje (esto debido
        * a que el evento real ocurrió en una posición anterior desconocida) y el evento leaving
        * registrado actualmente.
        * Si el viaje es de tipo regular se procede a registrar un evento nuevo ya sea boarding o leaving
        * dependiendo del ultimo registro asociado a dicho pasajero.
        * */
        if (passengerEventRecord.tripInfo.tripMode == TripMode.LEAVINGS){
            handleEventForLeavingTrips(passengerEventRecord)
        }else{
            handleEventRecord(passengerEventRecord)
        }
    }

    fun syncPassengersEvents(){
        boardingsRepository.syncEvents()
    }

    private fun handleEventForLeavingTrips(passengerEventRecord: DTOPassengerRecord){
        // Only the existence of earlier events matters here. A passenger first seen on a leaving
        // trip gets a generated boarding event.
        if (boardingsRepository.getEventsForPassenger(passengerEventRecord.passengerNumber).any()){
            // ya existían eventos asociados al numero de pasajero
            handleEventRecord(passengerEventRecord)
        }else{
            // si no existe ningún evento con el codigo de pasajero, se procede
            // a registrar un evento de boarding y uno de leaving
            insertBoardingAndLeavingEvents(passengerEventRecord)
        }
    }

    private fun insertBoardingAndLeavingEvents(passengerEventRecord: DTOPassengerRecord){
        val tripInfo = passengerEventRecord.tripInfo
        val leavingEvent = getPassengerEventRecord(passengerEventRecord, BoardingEventType.LEAVING)
        // The boarding uses the trip's start time and start location because the real boarding
        // point is unknown. startDate!! throws if the trip has no start date.
        val boardingEvent = RecordPassengerEvent(
            recordingDate = passengerEventRecord.tripInfo.startDate!!, passengerNumber = passengerEventRecord.passengerNumber, eventType = BoardingEventType.BOARDING,
            position = tripInfo.startedLocationInfo.location, address = passengerEventRecord.tripInfo.startedLocationInfo.address.toString())

        // Both events go in one call, and the DAO inserts them in a single transaction.
        boardingsRepository.insertBoardingAndLeavingEvent(
            boardingAndLeavingEvent = DTOBoardingAndLeavingEvent(boardingEvent, leavingEvent),
            connected = this.connected
        )
    }

    private fun handleEventRecord(passengerEventRecord: DTOPassengerRecord){
        // se obtiene el ultimo registro para el pasajero
        val passengersEvents = boardingsRepository.getEventsForPassenger(passengerEventRecord.passengerNumber)
        // The previous event is taken as the last element of the list returned by the repository.
        val lastEventRecord = passengersEvents.lastOrNull()

        /*
        * Si el ultimo evento registrado no es un leaving se procede a registrar un evento leaving
        * De lo contrario se procede a registrar un evento boarding
        * */
        val eventRecordToSave = when (lastEventRecord != null){
            // The sequence alternates. With no prior event the result is BOARDING. After BOARDING
            // comes LEAVING, and after LEAVING comes BOARDING again. For example, scans of the
            // same passenger give BOARDING, LEAVING, BOARDING.
            true ->{
                when (lastEventRecord.eventType != BoardingEventType.LEAVING){
                    true -> getPassengerEventRecord(passengerEventRecord, BoardingEventType.LEAVING)
                    else -> getPassengerEventRecord(passengerEventRecord, BoardingEventType.BOARDING)
                }
            }else ->{
                getPassengerEventRecord(passengerEventRecord, BoardingEventType.BOARDING)
            }
        }

        boardingsRepository.insertPassengerEvent(eventRecordToSave, this.connected)
    }

    /**
     * The event is stamped with the current device time and a new copy of the scan position.
     */
    private fun getPassengerEventRecord(passengerEventRecord: DTOPassengerRecord, eventType: BoardingEventType): RecordPassengerEvent{
        return RecordPassengerEvent(
            passengerNumber = passengerEventRecord.passengerNumber,
            position = DTOPointPosition(passengerEventRecord.position.latitude, passengerEventRecord.position.longitude),
            address = passengerEventRecord.address,
            eventType = eventType, recordingDate = Date())
    }

    fun getRecordsWithoutAddress() = boardingsRepository.getRecordsWithoutAddress()

    fun updateRecords(eventRecords: List<RecordPassengerEvent>) = boardingsRepository.updateRecords(eventRecords)

    fun updatePassengersOnBoardingCount(){
        boardingsRepository.updatePassengersOnBoardingCount()
    }
}
