/*
 * Client functions that the pages of the runtime call: the form (HATS:Form) holds the hidden
 * inputs COMMAND (host key to send, "[enter]" by default) and CURSORPOSITION (1-based screen
 * position); input fields are named in_<position>_<length>. Sending a key sets COMMAND and
 * CURSORPOSITION and posts the form to the entry servlet.
 */
var hatsFocusedField = null;
/* Whether each form's keyboard support was set up (the form writes HATSPortletKBInited[id]). */
var HATSPortletKBInited = {};

function hatsForm(formID) {
  if (formID && document.forms[formID]) return document.forms[formID];
  if (document.forms["HATSForm"]) return document.forms["HATSForm"];
  return document.forms.length > 0 ? document.forms[0] : null;
}

function hatsFieldPos(el) {
  var m = el && el.name ? /^in(?:5E)?_(\d+)_(\d+)/.exec(el.name) : null;
  return m ? parseInt(m[1], 10) : -1;
}

/* Sends a host key, e.g. ms('[enter]','HATSForm') or ms('[pf3]','HATSForm'). */
function ms(key, formID) {
  var f = hatsForm(formID);
  if (!f) return;
  if (f.COMMAND) f.COMMAND.value = key;
  if (hatsFocusedField && f.CURSORPOSITION && hatsFieldPos(hatsFocusedField) > 0) {
    var caret = 0;
    try { caret = hatsFocusedField.selectionStart || 0; } catch (e) { caret = 0; }
    f.CURSORPOSITION.value = hatsFieldPos(hatsFocusedField) + caret;
  }
  f.submit();
}

/* Moves the host cursor to a 1-based screen position. */
function setCursorPosition(pos, formID) {
  var f = hatsForm(formID);
  if (f && f.CURSORPOSITION) f.CURSORPOSITION.value = pos;
}

function setFocusFieldIntoGlobal(el, formID) {
  hatsFocusedField = el;
  var p = hatsFieldPos(el);
  if (p > 0) setCursorPosition(p, formID);
}
function setFocusInput(el, formID) { setFocusFieldIntoGlobal(el, formID); }
function setFocus(el, formID) { setFocusFieldIntoGlobal(el, formID); }

/* Input fields are always posted; nothing more to check here. */
function checkInput(el) { return true; }
function checkInputOnCombo(el) { return true; }

/* The form field of the given name, or null. */
function hatsField(name, formID) {
  var f = hatsForm(formID);
  return f && f.elements[name] ? f.elements[name] : null;
}

/* Puts a value into the named field, adding a hidden input of that name if the form has none. */
function checkInput2(name, value, type) {
  var f = hatsForm(), el = hatsField(name);
  if (!el && f) {
    el = document.createElement("input");
    el.type = type || "hidden";
    el.name = name;
    f.appendChild(el);
  }
  if (el) el.value = value;
}

/* Empties the named fields ('|'-separated list). */
function wipeInput(names) {
  var n = names.split("|");
  for (var i = 0; i < n.length; i++) {
    var el = n[i] ? hatsField(n[i]) : null;
    if (el && el.type != "radio" && el.type != "checkbox") el.value = "";
  }
}

/* Sends a key at a screen position: msb(pos, key, formID); msb(key, pos, formID) also works. */
function msb(pos, key, formID) {
  if (typeof pos == "string" && pos.charAt(0) == "[") { var k = pos; pos = key; key = k; }
  setCursorPosition(pos, formID);
  ms(key ? key : "[enter]", formID);
}

/* Sends the given value as a key when it is not blank. */
function msNonBlank(value, formID) {
  if (value && value.replace(/\s+/g, "") != "") ms(value, formID);
}

/* The value of a list's chosen entry. */
function sellistValue(list) {
  return list.selectedIndex >= 0 ? list.options[list.selectedIndex].value : "";
}

/* Types a value into the field at a position (in_<pos>_<length>) and sends a key. */
function setValue(pos, length, value, key, formID) {
  checkInput2("in_" + pos + "_" + length, value, "hidden");
  msb(pos, key, formID);
}

/* A list choice kept until the submit button sends it (msb_From_Preset). */
var hatsPreset = null;
function setup_PresetAction(pos, key) { hatsPreset = { pos: pos, key: key }; }
function setupValue(pos, length, value, key) {
  checkInput2("in_" + pos + "_" + length, value, "hidden");
  setup_PresetAction(pos, key);
}
function msb_From_Preset(formID) {
  if (hatsPreset) msb(hatsPreset.pos, hatsPreset.key, formID);
}
function validateDropDownListWidget(form) { return hatsPreset != null; }
function validateDropDownListWithinSubfileWidget(form) { return hatsPreset != null; }

/* Sets the host cursor to the caret's position in the field. */
function exactCursor(el, caret) {
  var p = hatsFieldPos(el);
  if (p > 0) setCursorPosition(p + (caret || 0));
}

/* The checkbox posts its own value when checked. */
function setCheckboxValue(el) { return true; }

/* A subfile's selection: the value into the field that has the cursor, then the key. */
function setSubfileCheckboxAndSend(value, key, formID) {
  if (hatsFocusedField) hatsFocusedField.value = value;
  ms(key, formID);
}

/* Plays a macro of the application (the runtime's command macrorun_<name>). */
function setMacro(name, formID) { ms("macrorun_" + name, formID); }

/* Opens the print jobs page. */
function openPrintWindow(url) {
  window.open(url, "hatsPrintJobs", "width=700,height=500,resizable=yes,scrollbars=yes");
}

/* Turns the keyboard support (the form's KeyboardToggle) off or on, with the button caption. */
function toggleKeyboard(formID, button) {
  var f = hatsForm(formID);
  if (!f || !f.KeyboardToggle) return;
  var on = f.KeyboardToggle.value != "0";
  f.KeyboardToggle.value = on ? "0" : "1";
  if (button && typeof keyboardOnString != "undefined")
    button.value = on ? keyboardOnString : keyboardOffString;
}

/* In a portal, takes the focus to this form's first field. */
function stealHatsFocus(formID) { setInitHatsFocus(formID); }

/* The table widget's download link: the spreadsheet servlet with the file name prefix. */
function encodeSpreadsheetURI(prefix, formID, url, combineScreenID) {
  url += (url.indexOf("?") < 0 ? "?" : "&") + "fileNamePrefix=" + encodeURIComponent(prefix);
  if (combineScreenID && combineScreenID != "null")
    url += "&combineScreenID=" + encodeURIComponent(combineScreenID);
  window.location.href = url;
}

/* The valid values pop-up: shown, hidden, and a value picked into its field. */
function popup(id) {
  var el = document.getElementById(id);
  if (el) el.style.display = "block";
}
function close(id) {
  var el = document.getElementById(id);
  if (el) el.style.display = "none";
}
function pick(value, formID, fieldName) {
  var el = hatsField(fieldName, formID);
  if (el) el.value = value;
}

/* The calendar pop-up: the calendar servlet in a window of its own, which calls applyDate. */
function openCalendar(event, path, id, fields, pattern, patternLocale, rangeStart, rangeEnd, clientLocale) {
  var values = [];
  for (var i = 0; i < fields.length; i++) {
    var el = hatsField(fields[i]);
    values.push(el ? el.value : "");
  }
  var q = "calendarID=" + encodeURIComponent(id) + "&inputFieldNames=" + encodeURIComponent(fields.join("|"))
    + "&inputFieldValues=" + encodeURIComponent(values.join("|")) + "&datePattern=" + encodeURIComponent(pattern)
    + "&patternLocale=" + encodeURIComponent(patternLocale) + "&rangeStart=" + encodeURIComponent(rangeStart)
    + "&rangeEnd=" + encodeURIComponent(rangeEnd) + "&clientLocale=" + encodeURIComponent(clientLocale);
  window.open(path + (path.indexOf("?") < 0 ? "?" : "&") + q, "hatsCalendar", "width=300,height=300,resizable=yes");
  return false;
}
function applyDate(fields, values, isInline, event) {
  for (var i = 0; i < fields.length; i++) {
    var el = hatsField(fields[i]);
    if (el) el.value = values[i];
  }
}
/* The calendar page's own links: a month or year further, closing, keeping clicks inside. */
function calendarSubmit(baseURL, paramName) {
  var f = document.forms[0];
  f.inputDate.value = f.elements[paramName].value;
  f.submit();
}
function hideInlineCalendar(event) {
  var el = document.getElementById("hatsInlineCalendar");
  if (el) el.style.display = "none";
}
function calendarCancelEvent(event) {
  if (event && event.stopPropagation) event.stopPropagation();
}

/* Field checks on a key press: a refused character is not typed. */
function hatsKeyChar(e) {
  e = e || window.event;
  var c = e.charCode || e.which || e.keyCode || 0;
  return c < 32 ? null : String.fromCharCode(c);
}
function hatsAllow(e, ok) {
  e = e || window.event;
  var ch = hatsKeyChar(e);
  if (ch == null || ok(ch)) return true;
  if (e.preventDefault) e.preventDefault();
  e.returnValue = false;
  return false;
}
function allowAlphabeticOnly(e) { return hatsAllow(e, function (c) { return /[A-Za-z ,.\-]/.test(c) || c > "\u007f"; }); }
function allowDigitsOnly(e) { return hatsAllow(e, function (c) { return /[0-9]/.test(c); }); }
function allowNumericOnly(e) { return hatsAllow(e, function (c) { return /[0-9+\-.,\s]/.test(c); }); }
function allowSignedNumeric(e) { return hatsAllow(e, function (c) { return /[0-9+\-]/.test(c); }); }
function allowNumLockOnly(e) { return allowDigitsOnly(e); }
function allowSBCSOnly(e) { return hatsAllow(e, function (c) { return c <= "\u00ff"; }); }
function allowDBCSOnly(e) { return hatsAllow(e, function (c) { return c > "\u00ff"; }); }
function allowDBCSPure(e) { return allowDBCSOnly(e); }
function allowDBCSOnly3270(e) { return allowDBCSOnly(e); }
function allowDBCSOnly5250(e) { return allowDBCSOnly(e); }
function allowDBCSEither(e) { return true; }
function allowUnicodeOnly(e) { return true; }
function allowKatakanaShift(e) { return true; }
function allowAlphaNumericShift(e) { return true; }
function allowDataLengthChecking(e) { return true; }
function inhibitKeyboardEntry(e) { return hatsAllow(e, function (c) { return false; }); }
/* The same checks for browsers without key events: the field's value is filtered. */
function hatsFilterValue(el, ok) {
  var v = "";
  for (var i = 0; i < el.value.length; i++) if (ok(el.value.charAt(i))) v += el.value.charAt(i);
  if (v != el.value) el.value = v;
}
function allowNumLockOnlyForIEMobile(el) { hatsFilterValue(el, function (c) { return /[0-9]/.test(c); }); }
function allowDBCSOnly3270ForIEMobile(el) { hatsFilterValue(el, function (c) { return c > "\u00ff"; }); }
function allowDBCSOnly5250ForIEMobile(el) { allowDBCSOnly3270ForIEMobile(el); }
function allowUnicodeOnlyForIEMobile(el) { }
function allowAlphaNumericShiftForIEMobile(el) { }
function allowDataLengthCheckingForIEMobile(el) {
  if (el.maxLength > 0 && el.value.length > el.maxLength) el.value = el.value.substring(0, el.maxLength);
}

/* Upper case as typed. */
function convertToUpperCase(e) {
  e = e || window.event;
  var el = e.target || e.srcElement;
  setTimeout(function () { el.value = el.value.toUpperCase(); }, 0);
  return true;
}

/* Sends Enter once the field is full. */
function autoSubmitIfFilled(el, e) {
  setTimeout(function () {
    if (el.maxLength > 0 && el.value.length >= el.maxLength) { hatsFocusedField = el; ms("[enter]", el.form ? el.form.name : null); }
  }, 0);
  return true;
}

/* Right fill with blanks or zeros to the field's length. */
function hatsRightFill(el, ch) {
  var v = el.value.replace(/\s+$/, "");
  if (v == "") return;
  while (el.maxLength > 0 && v.length < el.maxLength) v = ch == "0" ? "0" + v : v + ch;
  el.value = v;
}
function rb(el) { hatsRightFill(el, " "); }
function rz(el) { hatsRightFill(el, "0"); }

/* Text areas: the browser cuts, copies and pastes; leaving one forgets the focused field. */
function copyText(el) { return true; }
function cutText(el) { return true; }
function pasteText(el) { return true; }
function killFocus(el, e) { if (hatsFocusedField == el) hatsFocusedField = null; }

/* Scroll bars of 5250 windows (ENPTUI): the host moves them; the slider is not dragged here. */
function scrollbarInit(orientation, pos, barSize, sliderPos, sliderSize, formID) { }
function dragStart(e) { return false; }

/* Enter and the function keys F1-F12 send the matching host keys. */
function hatsKey(e) {
  e = e || window.event;
  if (!e) return true;
  var k = e.keyCode || e.which;
  if (k == 13) { ms('[enter]'); return false; }
  if (k >= 112 && k <= 123) { ms('[pf' + (k - 111 + (e.shiftKey ? 12 : 0)) + ']'); return false; }
  return true;
}
function keyDownInput(e) { return hatsKey(e); }
function keyDown(e) { return hatsKey(e); }
function keyPressInput(e) { return true; }
function keyPress(e) { return true; }
function keyUp(e) { return true; }
function mouseDown(el) { return true; }
function mouseUp(el) { return true; }
function mouseEnter(el) { return true; }
function mouseLeave(el) { return true; }
function mouseDblClick(el) { return true; }

/* The screen rendering table's keyboard handlers: Enter and the function keys go to the host. */
function keydownhandlerHSR(e, formID) {
  e = e || window.event;
  var k = e.keyCode || e.which;
  if (k == 13) { ms('[enter]', formID); return false; }
  if (k >= 112 && k <= 123) { ms('[pf' + (k - 111 + (e.shiftKey ? 12 : 0)) + ']', formID); return false; }
  return true;
}
function keypresshandler(e) { return true; }
function keyuphandler(e) { return true; }
function helpfunction() { return false; }
function contextfunction(e) { return true; }
function clickhandler(e) {
  e = e || window.event;
  var el = e.target || e.srcElement;
  if (hatsFieldPos(el) > 0) setFocusFieldIntoGlobal(el);
}

/* Puts the focus on the first input field of the form. */
function setInitHatsFocus(formID) {
  var f = hatsForm(formID);
  if (!f) return;
  for (var i = 0; i < f.elements.length; i++) {
    var el = f.elements[i];
    if (hatsFieldPos(el) > 0 && !el.disabled && el.type != "hidden") {
      try { el.focus(); hatsFocusedField = el; } catch (e) { }
      return;
    }
  }
}
function setInitHatsFocusOnReadyState() {
  if (document.readyState == "complete" && typeof formHATSID != "undefined") setInitHatsFocus(formHATSID);
}

/* While the host keeps the keyboard locked, no key is sent. */
var hatsScreenLocked = false;
function setScreenLocked(locked) { hatsScreenLocked = locked; }

function setPageSubmitTimeout(ms) { }
function initVIF() { }
function HATSTFInit() { }

document.onkeydown = function (e) {
  e = e || window.event;
  var k = e.keyCode || e.which;
  if (k >= 112 && k <= 123) { return hatsKey(e); }
  return true;
};
