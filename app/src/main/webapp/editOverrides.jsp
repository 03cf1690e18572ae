<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="hatsportlet.tld" prefix="HATSPortlet" %>
<%-- The entry portlet's edit mode (Jsr286EntryPortlet.doEdit and Jsr168EntryPortlet.doEdit include
     it, with the request attributes supportedConnectionParams, allowVariableOverride,
     connectionOverridePref and variableOverridePref): the connection parameter and global variable
     overrides the application allows. "Save and exit" puts the tables into the form's hidden fields
     (name,value,enabled;... and name,value,shared,enabled;...) with editAction=save and posts them to
     the portlet's action, which stores them in the portlet preferences (PortletUtil); "Cancel"
     posts without saving. Either returns to view mode. --%>
<script type="text/javascript">
function clearText(id) {
  document.getElementById(id).value = '';
}

function overrideSelect(value) {
  var select = document.createElement('select');
  select.options[0] = new Option(True_nls, 'true', value, value);
  select.options[1] = new Option(False_nls, 'false', !value, !value);
  return select;
}

function overrideInput(value) {
  var input = document.createElement('input');
  input.type = 'text';
  input.className = 'portlet-form-input-field';
  input.size = 40;
  input.value = value;
  return input;
}

/* The table of overrides in its area, made with its header row when the area has none yet. */
function overrideTable(tableId, areaId, labelId, headers) {
  var table = document.getElementById(tableId);
  if (table == null) {
    var label = document.getElementById(labelId);
    if (label != null) label.parentNode.removeChild(label);
    table = document.createElement('table');
    table.id = tableId;
    var header = table.insertRow(-1);
    header.align = 'left';
    header.appendChild(document.createElement('th'));
    for (var i = 0; i < headers.length; i++) {
      var th = document.createElement('th');
      th.appendChild(document.createTextNode(headers[i]));
      header.appendChild(th);
    }
    document.getElementById(areaId).appendChild(table);
  }
  var row = table.insertRow(-1);
  if (table.rows.length % 2 == 1) row.className = 'portlet-table-alternate';
  var checkbox = document.createElement('input');
  checkbox.type = 'checkbox';
  row.insertCell(-1).appendChild(checkbox);
  return row;
}

function addConnectionOverride(name, value, enabled) {
  if (name == '') return;
  var row = overrideTable('ConnectionOverrideTable', 'ConnectionOverrideTableArea', 'NoConnectionOverrideLabel',
      [Name_nls, Value_nls, Enabled_nls]);
  row.insertCell(-1).appendChild(document.createTextNode(name));
  row.insertCell(-1).appendChild(overrideInput(value));
  row.insertCell(-1).appendChild(overrideSelect(enabled));
}

function addVariableOverride(name, value, shared, enabled) {
  if (name == '') return;
  var row = overrideTable('VariableOverrideTable', 'VariableOverrideTableArea', 'NoVariableOverrideLabel',
      [Name_nls, Value_nls, Shared_nls, Enabled_nls]);
  row.insertCell(-1).appendChild(overrideInput(name));
  row.insertCell(-1).appendChild(overrideInput(value));
  row.insertCell(-1).appendChild(overrideSelect(shared));
  row.insertCell(-1).appendChild(overrideSelect(enabled));
}

function deleteSelectedRows(tableId) {
  var table = document.getElementById(tableId);
  if (table == null) return;
  for (var i = table.rows.length - 1; i > 0; i--) {
    var checkbox = table.rows[i].cells[0].getElementsByTagName('input')[0];
    if (checkbox.checked) table.deleteRow(i);
  }
}

/* The rows of a table as name,value,...;name,value,... (the first cell, the check box, left out). */
function overrideString(tableId) {
  var table = document.getElementById(tableId), records = [];
  for (var i = 1; table != null && i < table.rows.length; i++) {
    var cells = table.rows[i].cells, fields = [];
    for (var j = 1; j < cells.length; j++) {
      var control = cells[j].getElementsByTagName('input')[0] || cells[j].getElementsByTagName('select')[0];
      fields.push(control ? control.value : cells[j].textContent);
    }
    records.push(fields.join(','));
  }
  return records.join(';');
}

function saveOverrides() {
  document.getElementById('connectionOverrideParams').value = overrideString('ConnectionOverrideTable');
  document.getElementById('variableOverrideParams').value = overrideString('VariableOverrideTable');
  document.getElementById('editAction').value = 'save';
  document.getElementById('EditForm').submit();
}
</script>
<% javax.portlet.RenderResponse renderResponse = (javax.portlet.RenderResponse) request.getAttribute("javax.portlet.response"); %>
<HATSPortlet:EditOverrideForm action="<%= renderResponse.createActionURL().toString() %>"/>
<HATSPortlet:ConnectionOverrideList/>
<HATSPortlet:VariableOverrideList/>
</form>
