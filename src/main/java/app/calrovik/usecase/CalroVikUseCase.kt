/*
 * Exposes the Earn list's interactor as the list mapper that ItemMapperProvider requires.
 */
package app.calrovik.usecase

import app.calrovik.domain.CalroVikInteractor
import mappers.ItemMapperProvider

class CalroVikUseCase(override val listMapper: CalroVikInteractor) : ItemMapperProvider
