/*
 * Gives two partner API exception mappers a second name each.
 */
package net.zenvatra.novaplus.domain.mapper

typealias ErrorBodyExceptionMapper = TelekomApiExceptionMapper

typealias ErrorResponseExceptionMapper = OrangeApiExceptionMapper
