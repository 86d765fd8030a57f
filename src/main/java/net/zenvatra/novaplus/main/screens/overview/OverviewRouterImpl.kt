package net.zenvatra.novaplus.main.screens.overview

/**
 * Where the overview leads outside its rows.
 */
interface OverviewContent

class OverviewRouterImpl : OverviewContent
