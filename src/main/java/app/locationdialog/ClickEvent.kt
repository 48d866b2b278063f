package app.locationdialog

/** Closes an open LocationGainFailDialog (posted when the location tip opens). */
class ClickEvent
