/*
 * Renders the operator login form: a title, a read-only dropdown of partner logins and a login
 * button. OperatorLoginSheet draws from LoginModalState.OperatorState and sends operator choices
 * and login clicks to OperatorLoginListener. It keeps no selection of its own, so a chosen
 * operator appears only once the listener updates the state it passes back in. OperatorsDropdown
 * holds only the local open/closed flag for its menu.
 */
package net.zenvatra.novaplus.login.screens.onboarding.login.operator

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import net.zenvatra.novaplus.base.screens.compose.components.Buttons
import net.zenvatra.novaplus.base.screens.compose.components.TextFields
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.domain.PartnerLogin
import net.zenvatra.novaplus.login.R
import net.zenvatra.novaplus.login.screens.onboarding.login.container.LoginModalState

@Composable
fun OperatorLoginSheet(
    state: LoginModalState.OperatorState,
    actions: OperatorLoginListener
) = Column(
    modifier = Modifier.padding(top = 35.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    Text(text = stringResource(R.string.partner_login_title), style = NovaTheme.typography.heading.medium)

    Spacer(modifier = Modifier.height(20.dp))

    OperatorsDropdown(state = state, onSelectOperator = actions::onSelectOperator)

    Spacer(modifier = Modifier.height(30.dp))

    // Whether the button is enabled comes entirely from state.isLoginEnabled; nothing here checks
    // that an operator is selected.
    Buttons.PrimaryLarge(
        text = stringResource(R.string.login_login),
        onClick = actions::onOperatorLoginClick,
        enabled = state.isLoginEnabled
    )

    Spacer(modifier = Modifier.height(200.dp))
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun OperatorsDropdown(
    state: LoginModalState.OperatorState,
    onSelectOperator: (PartnerLogin) -> Unit
) {
    // The remembered flag survives recomposition but is not part of LoginModalState, so it resets
    // to closed whenever the dropdown leaves composition.
    var isExpanded by remember { mutableStateOf(false) }

    ExposedDropdownMenuBox(
        expanded = isExpanded,
        onExpandedChange = {
            isExpanded = !isExpanded
        }
    ) {
        // With no selection, the null name becomes an empty string, so the field shows only its
        // label.
        val selectedOperatorName = state.selectedPartnerLogin?.name.orEmpty()

        TextFields.Primary(
            selectedOperatorName,
            onValueChange = { /* no-op, the field is read-only */ },
            label = stringResource(R.string.partner_login_operator),
            readOnly = true,
            customEndIcon = {
                val rotationState = animateFloatAsState(targetValue = if (isExpanded) ROTATION_FLIPPED else ROTATION_NORMAL)
                Icon(
                    painter = painterResource(R.drawable.ic_dropdown),
                    contentDescription = null,
                    modifier = Modifier.rotate(rotationState.value),
                    tint = NovaTheme.colors.icon,
                )
            }
        )

        DropdownMenu(
            expanded = isExpanded,
            onDismissRequest = { isExpanded = false },
            modifier = Modifier.run {
                // exposedDropdownSize comes from the enclosing ExposedDropdownMenuBox scope and
                // sizes the menu to the text field above it.
                background(NovaTheme.colors.background)
                    .exposedDropdownSize()
            }
        ) {
            // Items follow the order of partnerLogins, and an empty list opens an empty menu; a
            // click reports the option first, then closes the menu.
            state.partnerLogins.forEach { option ->
                DropdownMenuItem(onClick = {
                    onSelectOperator(option)
                    isExpanded = false
                }) {
                    Text(text = option.name, style = NovaTheme.typography.body.regular)
                }
            }
        }
    }
}

/**
 * The preview wraps empty content in the theme, so it shows nothing of this form.
 */
@Preview
@Composable
private fun Preview() = NovaTheme {
}

/**
 * Degrees passed to Modifier.rotate for the dropdown arrow.
 */
private const val ROTATION_FLIPPED = 180f
private const val ROTATION_NORMAL = 0f
