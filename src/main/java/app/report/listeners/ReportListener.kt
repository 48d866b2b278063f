package app.report.listeners

/** The component type Hilt_ReportActivity casts to (app.di's activity component implements it). */
interface ReportListener
