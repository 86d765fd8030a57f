/*
 * Brings together the callbacks of the main login, operator, recover-password and confirm-recover
 * sheets in one interface, so a single implementer receives every event the login modal raises,
 * plus a close button.
 */
package net.zenvatra.novaplus.login.screens.onboarding.login.container

import net.zenvatra.novaplus.login.screens.onboarding.login.confirmrecover.ConfirmRecoverActions
import net.zenvatra.novaplus.login.screens.onboarding.login.main.LoginScreenEvents
import net.zenvatra.novaplus.login.screens.onboarding.login.operator.OperatorLoginListener
import net.zenvatra.novaplus.login.screens.onboarding.login.recoverpass.RecoverPassActions

/**
 * Everything the login modal's sheets report, and its close button.
 */
interface LoginModalActions : LoginScreenEvents, OperatorLoginListener, RecoverPassActions, ConfirmRecoverActions {
    fun onCloseSheetClick()
}
